<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Action</title></head>
<body>
<h1>Action</h1>
<pre>${it.json}</pre>
</body>
</html>
