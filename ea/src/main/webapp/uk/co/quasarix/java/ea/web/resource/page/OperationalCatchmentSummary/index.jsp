<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Operational catchment summary</title></head>
<body>
<h1>Operational catchment summary</h1>
<pre>${it.json}</pre>
</body>
</html>
