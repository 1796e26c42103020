<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>River basin district</title></head>
<body>
<h1>River basin district</h1>
<pre>${it.json}</pre>
</body>
</html>
